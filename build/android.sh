#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, makes R and the
# resource APK with Debian's aapt (v1), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-res" "$T/generated-sources/r"

stamp="$T/aars.done"
if [ ! -f "$stamp" ] || [ -n "$(find "$T/aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  rm -rf "$T/aar-res"; mkdir -p "$T/aar-res"
  : > "$T/aar-packages"
  for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dest="$T/classes"
    case "$name" in monitor-*) dest="$T/test-classes" ;; esac
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    if [ -f "$tmp/classes.jar" ]; then unzip -q -o "$tmp/classes.jar" -d "$dest" -x "META-INF/MANIFEST.MF" "META-INF/versions/*" >/dev/null 2>&1; fi
    for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x "META-INF/MANIFEST.MF" "META-INF/versions/*" >/dev/null 2>&1; done
    if [ "$dest" = "$T/classes" ] && [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      cp -r "$tmp/res" "$T/aar-res/$name"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$T/aar-packages"
    fi
    rm -rf "$tmp"
  done
  # aapt v1 does not read some forms that newer libraries use
  find "$T/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<macro /d' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e '/<attr name="android:lStar"\s*\/>/d'
  find "$T/aar-res" -path '*/layout*/*.xml' -print0 | xargs -0 sed -i -e 's#"@id/#"@+id/#g'
  touch "$stamp"
fi

res_args=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
for d in "$T"/aar-res/*; do res_args+=(-S "$d"); done
pkgs=$(sort -u "$T/aar-packages" | grep -v '^com.fenbeza.smartbackgammon$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$pkgs"
javac -nowarn -d "$T/classes" $(find "$T/generated-sources/r" -name '*.java')

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$T/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.fenbeza.smartbackgammon
PROPS
