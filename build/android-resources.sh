#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources) from the project's root.
# 1. Unpacks each AAR that copy-dependencies put under target/aars: its classes.jar (and libs/*.jar)
#    into target/classes, or into target/test-classes for AARs that only the tests bring.
# 2. Debian's aapt makes R for the app and for every AAR package from src/main/res and the AARs'
#    res folders, and packs the resource APK that Robolectric reads (target/app.ap_).
# 3. Writes Robolectric's test_config.properties, which points at that APK and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

RES_ARGS=()
PACKAGES=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$U/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  dest=$T/classes
  [ -f "$T/aars/main/$name.aar" ] || dest=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
  done
  rm -f "$dest/module-info.class"
  # only the app's AARs take part in its resources
  [ "$dest" = "$T/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads these value files only after two rewrites
    find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$T/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.selronix.docucite
EOF
