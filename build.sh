#!/bin/bash
# Builds the app and starts MainActivity under Robolectric.
set -e
npm ci -s
rm -rf target; mkdir -p target/{gen,classes/com/android/tools}; cd target
m=../src/main c=../node_modules/@capacitor/android/capacitor/src/main
d=$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar \
  org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar)
echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$d</dependencies></project>" >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
r="-S $m/res -S $c/res" cp=classes$(printf :%s lib/*.jar)
for f in lib/*.aar; do
  x=${f%.aar}; unzip -q $f -d $x; cp+=:$x/classes.jar
  p+=:$(grep -oP '(?<=package=")[^"]+' $x/AndroidManifest.xml)
  [ -d $x/res ] && r+=" -S $x/res"
done
sed -i 's/<id name=/<item type="id" name=/' lib/*/res/values/values.xml
aapt package -f --auto-add-overlay -M $m/AndroidManifest.xml $r -A $m/assets -A $c/assets -I lib/android-all-*.jar -F res.apk -mJ gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -d classes -cp $cp $(find ../src/*/java $c/java gen -name '*.java')
echo android_resource_apk=$PWD/res.apk >classes/com/android/tools/test_config.properties
echo sdk=35 >classes/robolectric.properties
java -cp $cp org.junit.runner.JUnitCore com.belderia.appiem.MainActivityTest
