#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, links the app's resources
# with theirs through aapt (R for the app and for each library package), writes BuildConfig and
# the resource config that Robolectric reads. Run by Maven at generate-sources; $1 is the flavour.
set -euo pipefail
cd "$(dirname "$0")/.."
flavor=${1:-sber}
t=target
gen=$t/generated-sources/r
mkdir -p "$gen" $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "../$(basename "$aar")")
  fi
  [ -f "$d/classes.jar" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$gen" -F $t/resources.ap_
mkdir -p "$gen/ru/calcul/osmotr/sber"
cat > "$gen/ru/calcul/osmotr/sber/BuildConfig.java" <<JAVA
package ru.calcul.osmotr.sber;

public final class BuildConfig {
  public static final String APPLICATION_ID = "ru.calcul.osmotr.sber";
  public static final String FLAVOR = "$flavor";
  public static final String BRAND = "$flavor";
}
JAVA
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ru.calcul.osmotr.sber
PROPS
