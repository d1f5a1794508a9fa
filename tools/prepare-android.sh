#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts: puts the classes of the AAR dependencies on the class
# paths (Maven puts no AAR there) and runs aapt to make R and the resources package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res"

res_args=(-S src/main/res)
[ -d stubs/libs/res ] && res_args+=(-S stubs/libs/res)
packages=()
while IFS= read -r aar; do
    rel=${aar#"$T/aars/"}
    dest="$T/classes"
    case "$rel" in androidx/*) dest="$T/test-classes" ;; esac
    work="$T/aar-res/$(echo "$rel" | tr '/' '_')"
    if [ ! -d "$work" ]; then
        mkdir -p "$work"
        unzip -q -o "$aar" -d "$work"
    fi
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do
        # exit code 11: nothing under META-INF to leave out
        [ ! -f "$jar" ] || unzip -qq -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]
    done
    if [ "$dest" = "$T/classes" ] && [ -s "$work/R.txt" ] && [ -d "$work/res" ]; then
        res_args+=(-S "$work/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
    fi
done < <(find "$T/aars" -name '*.aar' | sort)

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=cn.cyderel
PROPS
