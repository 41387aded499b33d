#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR (all scopes) into target/aars.
# - merges each AAR's classes.jar (and libs/*.jar) into target/classes
# - compiles app + library resources with Debian's aapt into target/app.ap_
# - generates R.java for the app and for every library package
# - writes the Robolectric test_config.properties
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$B/aar" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$B"/aars/*.aar; do
  d=$B/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$B/classes" && jar xf "$j" && rm -rf META-INF)
  done
  if [ -d "$d/res" ]; then
    # aapt1 does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "$d/res")
  fi
  # only libraries that have an R class (non-empty R.txt) need one generated
  [ -s "$d/R.txt" ] || [ ! -e "$d/R.txt" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FW" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/app.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/app.ap_
android_custom_package=org.lorralor.madar
EOF
