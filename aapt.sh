#!/bin/sh
# Run by the build (mvn generate-sources): puts each AAR's classes into target/classes
# and links the app's and the AARs' resources with Debian's aapt into R and target/resources.ap_.
set -e
cd target
mkdir -p classes generated-sources/r
res="-S ../src/main/res"
packages=""
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m -M ../src/main/AndroidManifest.xml $res --auto-add-overlay \
    --extra-packages "${packages#:}" -J generated-sources/r --custom-package com.example.myapplication \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
