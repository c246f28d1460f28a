#!/bin/sh
# Unpacks the AARs in target/aar and links all resources with aapt into R classes and target/app.ap_.
set -e
cd target
RES= PACKAGES=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || RES="$RES -S $dir/res"
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt p -f -m --auto-add-overlay --extra-packages "${PACKAGES#:}" -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $RES -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F app.ap_
