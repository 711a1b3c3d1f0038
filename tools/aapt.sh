#!/usr/bin/env bash
# Makes R and the resource table (.ap_) with Debian's aapt from the app's res/ and the AARs'
# resources, and puts the AARs' classes in target/classes. Called by Maven with the target folder.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
ids=$target/aar-ids/values
gen=$target/generated-sources/r
mkdir -p "$ids" "$gen" "$target/classes"
res_args=()
packages=()
ids_list=$(mktemp)
for dir in "$aars"/*/; do
  dir=${dir%/}
  aar=$(ls "$dir"/*.aar 2>/dev/null | head -1 || true)
  if [ -n "$aar" ] && [ ! -f "$dir/AndroidManifest.xml" ]; then
    (cd "$dir" && unzip -qo "$aar")
    # aapt 1 takes neither <id name="x"/> nor a format on an android: attribute in a styleable.
    if [ -d "$dir/res/values" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar" 2>/dev/null || true)
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" 2>/dev/null || true); done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    awk '$2=="id"{print $3}' "$dir/R.txt" >> "$ids_list"
  fi
done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sort -u "$ids_list" | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml"
rm -f "$ids_list"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra" \
  -S "$base/src/main/res" "${res_args[@]}" -S "$target/aar-ids" "${assets[@]}"
