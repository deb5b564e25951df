#!/usr/bin/env bash
# Puts the AndroidX AARs on Maven's classpaths and compiles the Android resources with Debian's aapt.
# Run by Maven (exec-maven-plugin, generate-sources) with the build directory as its argument.
set -euo pipefail
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-res" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/aar-res" "$out/generated-sources/r"

# Each AAR's classes.jar (and libs/*.jar) unpacked into the classes folder, META-INF kept.
unpack() { # aar, destination
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  echo "$tmp"
}
res_args=() packages=()
for aar in "$out"/aars/*.aar; do
  tmp=$(unpack "$aar" "$out/classes")
  name=$(basename "$aar" .aar)
  if [ -d "$tmp/res" ] && [ -s "$tmp/R.txt" ]; then
    mv "$tmp/res" "$out/aar-res/$name"
    # aapt v1 reads neither <id name="x"/>, core's android:lStar attribute, nor a format on android: attributes.
    find "$out/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' {} +
    res_args+=(-S "$out/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)")
  fi
  rm -rf "$tmp"
done
for aar in "$out"/test-aars/*.aar; do
  [ -f "$aar" ] && rm -rf "$(unpack "$aar" "$out/test-classes")"
done

extra=$(IFS=:; echo "${packages[*]}")
# The API 29 framework that aapt links against knows no "microphone" service type, so aapt gets a copy without it.
sed 's/android:foregroundServiceType="microphone"//' src/main/AndroidManifest.xml > "$out/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$out/AndroidManifest.xml" -S src/main/res "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
echo "android_resource_apk=$(cd "$out" && pwd)/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
