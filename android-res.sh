#!/bin/sh
# Unpacks the aar dependencies, links the app's and the libraries' resources with aapt,
# and writes R classes plus the resource apk that Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"
  unzip -qo "$f" -d "$d" classes.jar 'res/*' AndroidManifest.xml || [ $? -eq 11 ]
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
done
# aapt 1 reads <item type="id"> only, and can't link material's time picker layouts
grep -rl '<id name=' $T/aar/*/res/values 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
find $T/aar/material-*/res -path '*layout*' \( -name 'material_clock*' -o -name '*timepicker*' \) -delete
S=""; for r in $T/aar/*/res; do [ -d "$r" ] && S="$S -S $r"; done
P=com.calvebex.travelsafely.lib:$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | grep -vx 'androidx.lifecycle.runtime' | sort -u | paste -sd:)
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$P"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenneren.mobile.ta.android\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
