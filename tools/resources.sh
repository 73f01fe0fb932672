#!/usr/bin/env bash
# Links the app's and the AARs' resources with Debian's aapt into target/res.apk, writes R for the app and
# every library package into target/generated-sources/r, unpacks the AARs' classes.jar into target/classes
# and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
res=$target/aar-res
rm -rf "$res" "$aars" "$target/generated-sources/r"
mkdir -p "$aars"
for aar in "$target"/aar-files/*.aar; do unzip -qo "$aar" -d "$aars/$(basename "$aar" .aar)"; done
mkdir -p "$res" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
args=() packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  [ -f "$dir/AndroidManifest.xml" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$res/$name"
  # aapt (v1) reads neither <id name=""/> nor format on android: attrs, nor @id/ before the id is declared.
  find "$res/$name" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  find "$res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  args+=(-S "$res/$name")
done
extra=$(IFS=:; echo "${packages[*]}"):galbedex.lib:org.nordaren.easyads:com.github.dormedor:com.github.pelrivio
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/res.apk" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/res.apk
android_custom_package=com.teldatix.mockmap
PROPS
