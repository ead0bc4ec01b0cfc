#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR that the build copied into target/aar-deps,
# puts its classes (and libs/*.jar) into target/classes, and runs Debian's aapt over the app's resources and the
# AARs' res/: R classes for the app and for each library package (final ids, as ButterKnife needs) in
# target/generated-sources/r, and the resource package target/app.ap_ that Robolectric reads.
set -euo pipefail
T=$1
A=$T/aar
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A" "$T/classes" "$T/generated-sources/r"
res=()
pkgs=(com.sobot.chat)
for f in "$T"/aar-deps/*.aar; do
    d=$A/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^android.support.graphics.drawable$' | paste -sd:)
echo "$extra" > "$T/extra-packages.txt"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$extra"
