#!/bin/bash
# Run by the build in generate-sources: Maven puts no .aar on a classpath, so this unzips each aar's
# classes onto target/classes (test-only aars onto target/test-classes), then makes R for this module
# and every library package with Debian's aapt, and the resource apk that Robolectric reads.
set -euo pipefail
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-res
res=(); pkgs=()
for a in $t/aars/main/*.aar; do
  d=$t/aar-res/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for a in $t/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$a")" ] && continue
  unzip -p "$a" classes.jar > $t/test-aar.jar && unzip -qo $t/test-aar.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.teldafen.anchor.revenuebussiness
PROPS
