#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks each AAR that Maven copied, puts its classes on the
# class path and links the app's and the AARs' resources with Debian's aapt.
# Arguments: the AAR folder, the folder for R.java, the classes folder, the resources .ap_ to write.
set -euo pipefail
aars=$1 gen=$2 classes=$3 apk=$4
app=$(cd "$(dirname "$0")" && pwd)
res=() pkgs=()
cd "$aars"
for aar in *.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -qo "$jar" -d "$classes"; fi
  done
  if [[ -d $dir/res ]]; then res+=(-S "$PWD/$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
