#!/usr/bin/env bash
# Build step run by Maven (generate-sources): stages the sources less the exclusion list,
# unpacks the AARs onto the class paths, and runs aapt for R, the resources Robolectric loads
# and BuildConfig.  Usage: prepare.sh EXCLUSION_FILE|none FRAMEWORK_RES_APK VERSION_NAME BUILD_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
excl=$1 framework=$2 version=$3 t=$4
staged=$t/staged-src
rm -rf "$staged" && mkdir -p "$staged" "$t/classes" "$t/test-classes/com/android/tools"
cp -r src/main/java/. "$staged"/
[ -d stubs/src ] && cp -r stubs/src/. "$staged"/
if [ "$excl" != none ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$excl" | while read -r f; do
    [ -n "$f" ] && rm -rf "$staged/$f"
  done
fi

# AARs: classes (and bundled jars) onto the class paths, res and package names for aapt
res_args=() packages=()
rm -rf "$t/aar-x"
for aar in "$t"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  dest=$t/classes
  case $name in androidx.test.*) dest=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Android 10's aapt reads <item type="id"> but not the newer <id> tag
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# R classes that code outside net.solrolia reads: the form widget's table (its first-commit R.java
# holds ids of a module not in the tree; the build's copy is regenerated from src/main/res so the
# two meet) and the picture selector's animations
packages+=(com.lorsator.formview com.luck.picture.lib)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$staged" -F "$t/resources.ap_" ${extra:+--extra-packages "$extra"}

cat > "$staged/net/solrolia/BuildConfig.java" <<JAVA
package net.solrolia;

public final class BuildConfig {
    public static final String VERSION_NAME = "$version";
}
JAVA

root=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=net.solrolia
PROPS
