#!/bin/sh
# Maven's generate-sources step: unpacks the AARs that Maven copied to target/aar, puts their
# classes into target/classes, and links their resources with the app's through Debian's aapt
# into target/resources.ap_ and the R classes, which Robolectric finds via test_config.properties.
set -e
cd target
rm -rf aar-x
mkdir -p aar-x classes r test-classes/com/android/tools
res=""
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
aapt package -f -m --auto-add-overlay --extra-packages androidx.core:androidx.fragment:androidx.recyclerview \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.ap_" \
    "$(dirname "$PWD")/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
