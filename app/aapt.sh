#!/usr/bin/env bash
# Makes R.java (the app's and every library package's) and the resource apk that Robolectric reads,
# with Debian's aapt, from src/main/res and the res of the AARs that libs/ unpacked.
# Usage: aapt.sh <project root> <gen dir> <resource apk>
set -euo pipefail
root=$1; gen=$2; apk=$3
aars=$root/libs/target/aar
mkdir -p "$gen" "$(dirname "$apk")"
res=(-S "$root/src/main/res")
packages=()
for dir in "$aars"/*; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$gen" -F "$apk"
