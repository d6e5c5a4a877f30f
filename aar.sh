#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied (one folder each) into a class output folder.
# Given a manifest, res folder, R source folder and resource apk too, it makes R for the app and
# for each library with resources, and the resource apk, with Debian's aapt.
# Usage: aar.sh AAR_DIR CLASSES_DIR [MANIFEST RES_DIR R_DIR RESOURCE_APK]
set -euo pipefail
aars=$1 classes=$2
mkdir -p "$classes"
classes=$(cd "$classes" && pwd)
res_args=() packages=()
for dir in "$aars"/*/; do
    (cd "$dir" && jar xf ./*.aar)
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$(cd "$(dirname "$jar")" && pwd)/$(basename "$jar")")
    done
    if [ -n "$(ls -A "${dir}res" 2>/dev/null)" ]; then
        res_args+=(-S "${dir}res")
        packages+=("$(grep -o 'package="[^"]*"' "${dir}AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
rm -rf "$classes/META-INF/MANIFEST.MF"
[ $# -gt 2 ] || exit 0
mkdir -p "$5"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$3" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$4" "${res_args[@]}" --extra-packages "$extra" -J "$5" -F "$6"
