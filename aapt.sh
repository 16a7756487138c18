# Run by exec-maven-plugin after maven-dependency-plugin copied the AARs to target/dependency:
# unpack them (classes into target/classes), run aapt over app + AAR res, compile every R, write Robolectric's config.
set -e
T=target C=target/classes; mkdir -p $C/com/android/tools $T/gen; S= P=
for a in $T/dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $C
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/app.ap_
javac --release 8 -d $C $(find $T/gen -name R.java)
cat > $C/com/android/tools/test_config.properties <<EOF2
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.solradex.ziarateashura
EOF2
