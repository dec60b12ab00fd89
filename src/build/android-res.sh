#!/usr/bin/env bash
# Usage: android-res.sh TARGET_DIR MANIFEST APP_RES_DIR FRAMEWORK_RES_APK [ASSETS_DIR [DB_SQL]]
# Expects TARGET_DIR/aar-files/{main,test}/*.aar (maven-dependency-plugin copy-dependencies).
# Produces:
#   TARGET_DIR/aars/NAME/...             each main AAR unpacked (res/, R.txt, AndroidManifest.xml, classes.jar)
#   TARGET_DIR/classes/                  classes of the main AARs (so javac and surefire see them)
#   TARGET_DIR/test-classes/             classes of the test-only AARs (androidx.test:monitor, ...)
#   TARGET_DIR/generated-sources/r/      R.java for the app package and every library package
#   TARGET_DIR/resources.ap_             binary resources + manifest, for Robolectric
set -euo pipefail
target=$1; manifest=$2; appres=$3; framework=$4; assets=${5:-}; dbsql=${6:-}
# The APK's assets: the project's assets plus other/active.db, made from the SQL seed.
if [ -n "$assets" ]; then
  rm -rf "$target/assets"; mkdir -p "$target/assets/other"
  [ -d "$assets" ] && cp -r "$assets"/. "$target/assets/"
  [ -n "$dbsql" ] && [ -f "$dbsql" ] && sqlite3 "$target/assets/other/active.db" < "$dbsql"
  assets="$target/assets"
fi

unpack() { # $1 = folder of .aar files, $2 = where to unpack, $3 = classes output dir
  mkdir -p "$2" "$3"
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    d="$2/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$3"
    done
    # aapt v1 doesn't know aapt2's <id name="x"/> shorthand (lifecycle, savedstate)
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec \
        sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    fi
  done
  shopt -u nullglob
}
unpack "$target/aar-files/main" "$target/aars" "$target/classes"
unpack "$target/aar-files/test" "$target/test-aars" "$target/test-classes"

res_args=(-S "$appres")
pkgs=()
for d in "$target"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library with a non-empty R.txt has code that reads its own R class
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rout="$target/generated-sources/r"
rm -rf "$rout"; mkdir -p "$rout"

aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" -I "$framework" \
  -J "$rout" ${extra:+--extra-packages "$extra"} \
  ${assets:+-A "$assets"} \
  -F "$target/resources.ap_"
