#!/usr/bin/env bash
# aapt-r.sh MAIN_DIR LIBS_AARS_DIR TARGET_DIR
# Links MAIN_DIR/res with the res/ of every unpacked AAR (from android-libs) using Debian's aapt (v1) against
# framework-res.apk (API 29), with MAIN_DIR/AndroidManifest.xml and MAIN_DIR/assets. Produces:
#   TARGET_DIR/generated-sources/r/**/R.java   R for the app package and for each library package that has resources
#   TARGET_DIR/resources.ap_                    resource apk (resources.arsc + compiled xml + manifest + assets)
#   TARGET_DIR/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
main=$(cd "$1" && pwd); aars=$(cd "$2" && pwd); target=$(mkdir -p "$3" && cd "$3" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
manifest=$main/AndroidManifest.xml
gen=$target/generated-sources/r
apk=$target/resources.ap_
cfgdir=$target/generated-test-resources/robolectric/com/android/tools
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
rm -rf "$gen"; mkdir -p "$gen" "$cfgdir"
res_args=(-S "$main/res")
asset_args=()
[ -d "$main/assets" ] && asset_args=(-A "$main/assets")
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # a library needs an R class of its own package when it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" -F "$apk"
{
  echo "android_merged_manifest=$manifest"
  echo "android_resource_apk=$apk"
  echo "android_custom_package=$app_pkg"
  [ -d "$main/assets" ] && echo "android_merged_assets=$main/assets"
} > "$cfgdir/test_config.properties"
echo "aapt: R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages -> $gen; apk -> $apk"
