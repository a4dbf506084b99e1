#!/usr/bin/env bash
# Unpacks the support library's AARs, generates R with Debian's aapt and tells Robolectric where
# the manifest and the resources are. Run by Maven at generate-sources, from the project folder.
set -euo pipefail
target=$PWD/target
res=() packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
done
for dir in "$target"/aar/main/*/; do
    # Library classes go beside the app's, where javac and Robolectric find them.
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; fi
    done
    if [ -d "$dir"res ]; then res+=(-S "$dir"res); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
# Robolectric's own AARs (androidx.test) go on the test class path only.
for dir in "$target"/aar/test/*/; do
    unzip -qo "$dir"classes.jar -d "$target/aar/test-classes"
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.qualerix.allsimcallpackages
PROPERTIES
