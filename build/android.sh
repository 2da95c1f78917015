#!/bin/bash
# Gathers the sources that are built, unpacks the AAR libraries, writes BuildConfig, then builds R and the resource package for Robolectric.
set -e
T=target
G=$T/generated-sources/r
mkdir -p $T/aar $G $T/classes
# The sources that are built: the paths given in $1 (under src/main/java) and stubs/, but for the paths in $2
# (under stubs/) and $3 (under src/main/java).
rm -rf $T/generated-sources/built; mkdir -p $T/generated-sources/built
shopt -s extglob
[ -z "$(echo $1)" ] || (cd src/main/java && cp -r --parents $1 ../../../$T/generated-sources/built/)
[ -d stubs ] && cp -r stubs/. $T/generated-sources/built/
for x in $2 $3; do rm -rf "$T/generated-sources/built/$x"; done
S=(); PK=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true
    [ -d "$d/res" ] && python3 build/aarfix.py "$d/res"
  fi
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && PK+=("$p")
done
B=$G/com/lanretix/android/datatransfer; mkdir -p $B
cat > $B/BuildConfig.java <<J
package com.lanretix.android.datatransfer;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lanretix.android.datatransfer";
  public static final String BUILD_TYPE = "debug";
  public static final String MODEL_INFO_KEY = "model_info";
}
J
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PK[*]}")" --no-version-vectors
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.lanretix.android.datatransfer
P
