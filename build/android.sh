#!/usr/bin/env bash
# Android build step, run by Maven (generate-sources) with the target folder as $1:
# unpacks each AAR that maven-dependency-plugin copied into target/aars (classes into
# target/classes, res/ handed to aapt), then runs Debian's aapt to write R.java for the app
# package, the project's other R packages and every AAR's package, plus the resource table
# that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$(readlink -f "$1")
base=$(dirname "$target")
app_package=com.oh.app
own_packages=com.oh.app.common:com.oh.minitools:com.clean.iandroidh.scts.hawk:net.mm2d.color.chooser
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=$own_packages
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" --custom-package "$app_package" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=$app_package"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  true
} > "$target/test-classes/com/android/tools/test_config.properties"
