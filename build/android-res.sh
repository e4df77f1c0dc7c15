#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources.
# Usage: android-res.sh <basedir> <build dir> <android jar to link against> <app package>
# In:  <build dir>/aar/<scope>/*.aar      (maven-dependency-plugin copy-dependencies, includeTypes=aar)
# Out: AAR classes.jar + libs/*.jar merged into <build dir>/classes (test-scope AARs: test-classes)
#      <build dir>/generated-sources/aapt/**/R.java   (app R + one R per AAR package)
#      <build dir>/android/{resources.ap_,AndroidManifest.xml,assets,R.txt}  (read by Robolectric)
set -euo pipefail
BASE=$1; T=$2; ANDROID_JAR=$3; APP_PKG=$4
# R packages that the project's own code imports besides the app's (one resource table for all)
EXTRA_PKGS=$(tr -s ' \n' ':' < "$BASE/build/r-packages.txt" | sed 's/^://; s/:$//')
STABLE_IDS=; [ -s "$BASE/build/stable-ids.txt" ] && STABLE_IDS=$BASE/build/stable-ids.txt
X=$T/aar-unpacked; OUT=$T/android; GEN=$T/generated-sources/aapt; FLAT=$OUT/flat
mkdir -p "$X" "$OUT/assets" "$GEN" "$FLAT" "$T/classes" "$T/test-classes"

libres=(); pkgs=(); rtxts=()
shopt -s nullglob
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); d=$X/$scope/$name
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$d/res.flata"; fi
    touch "$d/.stamp"
  fi
  # AAR classes go straight into the output dir, which Maven puts on every class path
  [ "$scope" = test ] && cls=$T/test-classes || cls=$T/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    unzip -q -o "$j" -d "$cls" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  [ "$scope" = test ] && continue   # test-only AARs (androidx.test:monitor...) need no R
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && { pkgs+=("$pkg"); rtxts+=("$d/R.txt"); }
  [ -f "$d/res.flata" ] && libres+=(-R "$d/res.flata")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
done

# app resources (overlay last, so they win over library resources)
rm -f "$FLAT/app.flata"
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.flata"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

rm -rf "$GEN"; mkdir -p "$GEN"
aapt2 link -o "$OUT/resources.ap_" -I "$ANDROID_JAR" \
  --manifest "$OUT/AndroidManifest.xml" -A "$OUT/assets" \
  "${libres[@]}" -R "$FLAT/app.flata" --auto-add-overlay \
  --java "$GEN" --custom-package "$APP_PKG" --extra-packages "$EXTRA_PKGS" \
  ${STABLE_IDS:+--stable-ids "$STABLE_IDS"} \
  --output-text-symbols "$OUT/R.txt" 2>&1 | { grep -v -e 'unexpected chunk type' -e "Unknown chunk type '200'" || true; }
test -f "$OUT/resources.ap_"

# one small R per AAR package: the AAR's R.txt symbols with the app's final ids (as AGP does)
for i in "${!pkgs[@]}"; do
  pkg=${pkgs[$i]}; rtxt=${rtxts[$i]}
  [ "$pkg" = "$APP_PKG" ] || [ ! -s "$rtxt" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -f "$BASE/build/lib-r.awk" "$OUT/R.txt" "$rtxt" > "$GEN/${pkg//.//}/R.java"
done
