#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied (one folder each) into a class output folder.
# Given a manifest, res folder, R source folder and resource apk too, it makes R for the app and
# for each library with resources, and the resource apk, with Debian's aapt.
# Usage: aar.sh AAR_DIR CLASSES_DIR [MANIFEST RES_DIR R_DIR RESOURCE_APK]
set -euo pipefail
aars=$(cd "$1" && pwd)
mkdir -p "$2"
classes=$(cd "$2" && pwd)
res_args=() packages=()
for dir in "$aars"/*/; do
    (cd "$dir" && jar xf ./*.aar)
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$classes" && jar xf "$jar"); fi
    done
    if [ -n "$(ls -A "${dir}res" 2>/dev/null)" ]; then
        res_args+=(-S "${dir}res")
        packages+=("$(grep -o 'package="[^"]*"' "${dir}AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
rm -f "$classes/META-INF/MANIFEST.MF"
[ $# -gt 2 ] || exit 0
mkdir -p "$5"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$3" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$4" "${res_args[@]}" --extra-packages "$extra" -J "$5" -F "$6"
