#!/bin/bash
# generate-sources step. target/aars.txt (from dependency:build-classpath) lists every resolved AAR.
# Unzips their classes into target/classes, runs aapt (R.java for the app and library packages,
# the resource apk) and writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
T=$PWD/target S=$PWD/target/res.stamp
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
P
if cmp -s $T/aars.txt $S && [ -z "$(find src/main res.sh -newer $S ! -path 'src/main/java*')" ]; then exit 0; fi
cmp -s $T/aars.txt $S || rm -rf $T/aar $T/classes $T/generated-sources/r  # dependency set changed
R=(-S src/main/res) P=(); mkdir -p $T/aar $T/generated-sources/r
for a in $(tr : ' ' < $T/aars.txt); do
  d=$T/aar/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  [ -d $d/res ] && find $d/res -path '*/values*/*.xml' -exec sed -i -E \
    's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
  [ -z "$(ls -A $d/res 2>/dev/null)" ] || { R+=(-S $d/res); P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)); }
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${R[@]}" \
  $([ ! -d src/main/assets ] || echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $(IFS=:; echo "${P[*]}") -J $T/generated-sources/r -F $T/resources.ap_
cp $T/aars.txt $S
