#!/usr/bin/env bash
# The Android steps Maven has no plugin for, run by pom.xml at generate-sources:
# unpacks the AARs that maven-dependency-plugin copied to target/aar, compiles the manifest and all
# resources with Debian's aapt into target/resources.ap_ and the R classes, and builds the engine
# stand-in stubs/PlayerEngine.c into target/native/libPlayerEngine.so.
# Arguments: the framework-res.apk to link against, and the JDK home (for the JNI headers).
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
jdk=$2
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/native"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/native"

res_dirs=(-S src/main/res)
packages=()
for aar in "$t"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/x/$name"
    unzip -qo "$aar" -d "$dir"
    # Classes of test-only AARs (androidx.test, brought by Robolectric) go beside the tests.
    dest="$t/test-classes"
    [ -f "$t/aar/main/$name.aar" ] && dest="$t/classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$dest"
    done
    rm -f "$dest/module-info.class"
    [ "$dest" = "$t/classes" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -s "$dir/R.txt" ] && packages+=("$package")
    # The support library's and android.arch's resources clash with androidx's: only their R is made.
    case "$package" in android.support.*|android.arch.*) continue ;; esac
    if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id name=".."/> nor attributes newer than framework-res (API 29).
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr name="android:lStar"\s*/>|<attr format="float" name="android_lStar"/>|g' {} +
        res_dirs+=(-S "$dir/res")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_dirs[@]}" -I "$framework" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    stubs/PlayerEngine.c -o "$t/native/libPlayerEngine.so"
