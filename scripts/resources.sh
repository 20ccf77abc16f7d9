#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AAR dependencies onto the class paths and runs
# Debian's aapt over the app's and the libraries' resources, making app.meltefen.R, the libraries'
# R classes and the resource package that Robolectric loads.
set -euo pipefail
target=$1 frameworkres=$2 base=$3
aar=$target/aar gen=$target/generated-sources/r
mkdir -p "$aar" "$gen" "$target/classes" "$target/test-classes" "$target/aar-classes"

unpack() { # aar-file, class output dirs...
  local f=$1 name; name=$(basename "$f" .aar); shift
  [ -d "$aar/$name" ] && return 0
  mkdir -p "$aar/$name"
  unzip -qo "$f" -d "$aar/$name"
  for jar in "$aar/$name/classes.jar" "$aar/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    for out in "$@"; do unzip -qo "$jar" -d "$out" -x 'META-INF/*'; done
  done
  # aapt 1 does not read some AAPT2-only syntax: rewrite it in the unpacked copy
  if [ -d "$aar/$name/res" ]; then
    find "$aar/$name/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g; s#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
    find "$aar/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    # and Jetifier's renames in layouts (see pom.xml)
    find "$aar/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g' {} +
  fi
}
for f in "$target"/aars/*.aar; do unpack "$f" "$target/classes" "$target/aar-classes"; done
# classes that the Android build's Jetifier moves to androidx (pom.xml rewrites them into jetify/)
for j in "$target"/jetify/*.jar; do
  [ -f "$j" ] && for out in "$target/classes" "$target/aar-classes"; do unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
done
for f in "$target"/aars-test/*.aar; do
  [ -e "$target/aars/$(basename "$f")" ] || unpack "$f" "$target/test-classes"
done

res=(-S "$base/src/main/res") pkgs=()
for d in "$aar"/*/; do
  [ -e "$target/aars/$(basename "$d").aar" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$frameworkres" \
  "${res[@]}" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_" >/dev/null

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=app.meltefen
PROPS
