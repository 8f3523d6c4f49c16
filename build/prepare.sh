#!/usr/bin/env bash
# Run by Maven before kotlinc: fetches the AARs listed in aars.txt (Maven puts none on a class path),
# unzips their classes into target/classes ("test" ones into target/test-classes), makes R for the
# app and for each AAR's own package with Debian's aapt, and points Robolectric at the resources.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
A=target/aars R=target/r
mkdir -p $A $R/lstar/res/values target/classes target/test-classes/com/android/tools
if [ ! $A/.fetched -nt build/aars.txt ]; then
  items=$(sed -E 's#^(test )?([^:]*):([^:]*):(.*)#<artifactItem><groupId>\2</groupId><artifactId>\3</artifactId><version>\4</version><type>aar</type></artifactItem>#' build/aars.txt)
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>aars</artifactId><version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration><outputDirectory>.</outputDirectory><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>" >$A/pom.xml
  mvn -q -B -f $A/pom.xml dependency:copy
  touch $A/.fetched
fi
res=() pkgs=()
while read -r first coords; do
  dest=target/test-classes
  [ -n "$coords" ] || { coords=$first dest=target/classes; }
  IFS=: read -r _ name version <<<"$coords"
  d=$A/$name
  rm -rf "$d" && unzip -qo "$A/$name-$version.aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$jar" -d $dest; done
  if [ $dest = target/classes ] && [ -d "$d/res" ]; then
    # aapt v1 knows no <id name="x"/> of aapt2
    sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
    res+=(-S "$d/res") pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done <build/aars.txt
# androidx.core uses android:lStar (API 31), unknown to Debian's framework-res: a tiny apk declares it
echo '<manifest package="android"/>' >$R/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' >$R/lstar/res/values/attrs.xml
aapt package -f -x -M $R/lstar/AndroidManifest.xml -S $R/lstar/res -F $R/lstar.apk
rm -rf $R/java && mkdir -p $R/java
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I $R/lstar.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $R/java -F $R/resources.apk 2>$R/aapt.log ||
  { cat $R/aapt.log; exit 1; }
javac -nowarn -d target/classes $(find $R/java -name R.java)
cat >target/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$R/resources.apk
android_custom_package=it.quanolio.shopping
CONFIG
