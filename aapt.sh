#!/bin/sh
# R from Debian's aapt; the AARs' classes onto the class path.
set -e
cd target
for a in aar/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    if [ -d $d/res ]; then S="$S -S $d/res" P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); fi
done
aapt package -fm --auto-add-overlay -J . -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages ${P#:} \
    -I /usr/share/android-framework-res/framework-res.apk -F app.apk
javac -d classes $(find . -name R.java)
