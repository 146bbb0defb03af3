#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths,
# and runs Debian's aapt to make R for the app and every library package plus the resource
# apk that Robolectric reads (through com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=${1:-target}   # the build directory (pom property build.dir)
aars=$t/aar
out=$t/aar-unpacked
gen=$t/generated-sources/r
mkdir -p "$out" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  # classes: androidx.test's reach the tests only, all others both class paths
  dest=$t/classes
  case "$name" in androidx.test.*) dest=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: a jar that holds nothing but its manifest
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$name" in
    androidx.test.*) continue ;;
  esac
  [ -n "$pkg" ] && packages+=("$pkg")
  # androidx resources repeat support-28 attrs: their packages get R, their res/ stays out
  case "$name" in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
# the library stand-ins' own resources and the packages their R classes live in
if [ -d stubs/libs/res ]; then
  res_args=(-S stubs/libs/res "${res_args[@]}")
  while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < stubs/libs/res-packages.txt
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.syvotix.foreignteacher' | paste -sd: -)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$t" && pwd)/resources.ap_
android_custom_package=com.syvotix.foreignteacher
PROPS
