#!/usr/bin/env bash
# Run by the pom (Maven can't use an .aar): unpacks each AAR that the build copied, puts its
# classes into the output folder (as an APK bundles them), then compiles the app's resources with
# every AAR's into target/resources.ap_ and writes com.zentarix.R and each library package's R
# into target/generated-sources/r.
set -euo pipefail
target=${1:-target}
args=() packages=()
for file in "$target"/aar-files/*.aar; do
  aar="$target/aars/$(basename "$file" .aar)"
  if [ ! -d "$aar" ]; then
    rm -rf "$aar.tmp" && python3 -m zipfile -e "$file" "$aar.tmp"
    for jar in "$aar.tmp"/classes.jar "$aar.tmp"/libs/*.jar; do
      [ -f "$jar" ] && python3 -m zipfile -e "$jar" "$target/classes"
    done
    mv "$aar.tmp" "$aar"
  fi
  # androidx (under play-services-maps) repeats the support library's resources by name: its R
  # classes come from the support library's resources.
  case "$aar" in */androidx.*) ;; *) [ -d "$aar/res" ] && args+=(-S "$aar/res") ;; esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
for file in "$target"/test-aar-files/*.aar; do
  python3 -c 'import sys, zipfile, io; z = zipfile.ZipFile(sys.argv[1]); zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))).extractall(sys.argv[2])' "$file" "$target/test-classes"
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
