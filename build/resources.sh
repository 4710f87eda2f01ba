#!/usr/bin/env bash
# Build step (called by pom.xml at generate-sources): puts each unpacked AAR's classes on the class path
# (target/classes), runs Debian's aapt over src/main/res and the AARs' res to write R for the app and every
# library package plus the resource APK, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
packages=()
resargs=()
for file in "$T"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aars/$name/"
  [ -d "$aar" ] || unzip -q -o "$file" -d "$aar"
  if [ ! -f "$T/aar-res/$name.done" ]; then
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$aar/res" ]; then
      rm -rf "$T/aar-res/$name" && cp -r "$aar/res" "$T/aar-res/$name"
      for v in "$T/aar-res/$name"/values*/values*.xml; do
        [ -f "$v" ] || continue
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; /<attr name="android:lStar"\/>/d' "$v"
      done
    fi
    touch "$T/aar-res/$name.done"
  fi
  if [ -d "$T/aar-res/$name" ] && [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg") && resargs+=(-S "$T/aar-res/$name")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$extra"
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E \
  's/^(\s*public static (final )?int ColorStateListItem_)lStar(\s*=\s*[0-9]+;)/&\n\1android_lStar\3/'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.calnenia.poker.training.solverplus
PROPS
bash build/native.sh "$T"
