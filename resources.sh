#!/bin/bash
# Run by the build in target/, with the project's root as $1: unpacks each AAR that Maven copied to
# aar/, puts its classes on the class path (androidx.test's on the test one), makes R with Debian's
# aapt and tells Robolectric where the resources and the manifest are.
set -e
root=$1
rm -rf aar-x
mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
res=; pkgs=; sep=
for a in $(cd aar; find * -name '*.aar'); do
  d=aar-x/$a
  out=classes
  mkdir -p $d
  unzip -qo aar/$a -d $d
  case $a in
    androidx/*) out=test-classes ;;
    *)
      [ ! -d $d/res ] || res="$res -S $d/res"
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
      # android.support.transition.R is in the sources with fixed ids: no second one.
      [ $p = android.support.transition ] || { pkgs=$pkgs$sep$p; sep=:; } ;;
  esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $out
done
aapt package -f -m --auto-add-overlay -M $root/src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $root/src/main/res $res \
  --extra-packages $pkgs -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/resources.ap_ \
  $root/src/main/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
