#!/usr/bin/env bash
# Run before Maven: unpacks the AARs (Maven puts none on a class path) into target/aar, makes R for
# tv.shtv.ibopro and each library package and the resource table that Robolectric reads
# (Debian's aapt over src/main/res and each unpacked AAR's res), and the empty native library that
# SplashScreen loads (stubs/native, built with gcc).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
mvn -q -B dependency:copy@aars
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    if [ ! "$aars/$name/.unpacked" -nt "$file" ]; then
        rm -rf "${aars:?}/$name" && mkdir -p "$aars/$name" && unzip -q -o "$file" -d "$aars/$name"
        touch "$aars/$name/.unpacked"
    fi
done
res=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
    [ "$(basename "$dir")" = monitor ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/native"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=tv.shtv.ibopro
PROPS
for source in stubs/native/*.c; do
    name=$(basename "$source" .c)
    gcc -shared -fPIC -o "$target/native/lib$name.so" "$source"
done
