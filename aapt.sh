#!/bin/sh
# Puts the AARs' classes in target/classes, then builds R and target/res.apk with aapt from
# src/main/res, src/main/assets and the AARs' resources.
set -e
cd target
mkdir -p classes r
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $S \
  -A ../src/main/assets --extra-packages ${P#:} -F res.apk -J r
javac -nowarn -d classes $(find r -name R.java)
