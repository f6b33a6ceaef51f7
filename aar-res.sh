#!/usr/bin/env bash
# Unpacks the AAR libraries (classes.jar onto the classpath, res/ for aapt) and runs Debian's
# aapt, which writes R.java for the app and each library and the resource package Robolectric reads.
set -e
target=$1 gen=$2 apk=$3
res=(-S src/main/res) packages=
unpack() {
    mkdir -p "$2"
    for aar in $1; do
        d=$target/aar/$(basename "$aar" .aar)
        mkdir -p "$d" && (cd "$d" && jar xf "$aar" && cd "$2" && jar xf "$d/classes.jar")
        if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            res+=(-S "$d/res")
            packages+=$(sed -n 's/.*package="\([^"]*\)".*/:\1/p' "$d/AndroidManifest.xml")
        fi
    done
}
unpack "$4" "$target/classes"
unpack "$5" "$target/test-classes"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "${packages#:}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
