#!/usr/bin/env bash
# Links the app's resources with the unpacked AARs' resources (Debian's aapt),
# generates R for the app and each library package, and puts each AAR's classes
# on the class path (target/classes). Run by Maven (antrun, generate-sources).
set -euo pipefail
target=${1:-target}
aars="$target/aars"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars"
keep=()
for aar in "$target"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  keep+=("$dir")
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # Debian's aapt (Android 10) knows <item type="id">, not the newer <id> tag
    # and the framework it links against is API 29: drop the variants for newer APIs
    [ -d "$dir/res" ] && find "$dir/res" -maxdepth 1 -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  fi
done
# AARs of versions no longer asked for are dropped (copy-dependencies refills aar-files each build)
for dir in "$aars"/*/; do
  dir=${dir%/}
  [[ " ${keep[*]} " == *" $dir "* ]] || rm -rf "$dir"
done
rm -rf "$target/aar-files"
rm -rf "$gen" && mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
args=()
packages=()
for dir in "$aars"/*/; do
  dir=${dir%/}
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" com.talronor.ibardcore | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/resources.ap_
android_custom_package=com.talronor.ibard
PROPS
