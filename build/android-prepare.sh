#!/usr/bin/env bash
# generate-sources step, run by exec-maven-plugin in the project root: android-prepare.sh BUILD_DIR
# Copies the sources less the exclusion lists (build/excluded/*.txt) and the library stand-ins
# (stubs/java) to BUILD_DIR/src-included, unpacks the AARs' classes, and links the resources
# with aapt2 into BUILD_DIR/resources.ap_ and the R classes.
set -euo pipefail
command -v aapt2 >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt; }
T=${1:-$PWD/target} MANIFEST=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
PKG=$(pkg_of $MANIFEST)

rm -rf "$T/src-included" && mkdir -p "$T" && cp -a src/main/java "$T/src-included"
cat build/excluded/*.txt | sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' | while read -r p; do
  [ -e "$T/src-included/$p" ] || echo "WARNING: no such excluded path $p" >&2
  rm -rf "${T:?}/src-included/$p"
done
if [ -d stubs/java ]; then cp -a stubs/java/. "$T/src-included/"; fi

# fresh classes: a stale class would let code using an excluded source compile
rm -rf "$T/classes" "$T/aars" "$T/aapt2" && mkdir -p "$T/classes" "$T/aars" "$T/aapt2"
mapfile -t AARS < <(tr ':' '\n' < "$T/aars.classpath" | sed '/^$/d')
for aar in "${AARS[@]}"; do
  d=$T/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done

# Maven lists nearest first; the last aapt2 -R wins, so go backwards
OVERLAYS=() PKGS=() ASSETS=()
for ((i=${#AARS[@]}-1; i>=0; i--)); do
  n=$(basename "${AARS[i]}" .aar); d=$T/aars/$n
  PKGS+=("$(pkg_of "$d/AndroidManifest.xml")")
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  if grep -rq '<macro ' "$d/res"; then  # aapt2 2.19 predates <macro> (material 1.9): inline
    sed -n 's/.*<macro name="\([^"]*\)">\([^<&|]*\)<\/macro>.*/s|@macro\/\1\\b|\2|g/p' \
      "$d"/res/values*/*.xml > "$T/aapt2/macros.sed"
    find "$d/res" -name '*.xml' -exec sed -i -f "$T/aapt2/macros.sed" -e '/<macro /d' {} +
  fi
  # aapt2 2.19 crashes on any @android:drawable lookup in android-all 14 (androidx.media has one): drop it
  { grep -rl '@android:drawable/' "$d/res" || true; } | xargs -r sed -i 's#android:src="@android:drawable/[a-z_]*"##'
  aapt2 compile --dir "$d/res" -o "$T/aapt2/$n.zip"
  OVERLAYS+=(-R "$T/aapt2/$n.zip")
done
aapt2 compile --dir src/main/res -o "$T/aapt2/app.zip"
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
# the skins ChangeColorActivity offers: packages holding only the colours the skin code reads by
# name, shipped as assets/skin/skin_<name>.apk (SkinLoader copies one to SkinAssets.baseDir)
mkdir -p "$T/skins/assets/skin"
for skin in black:#FF121212:#FFF2F2F2 violet:#FF3B1F66:#FFEBDDFF white:#FFFFFFFF:#FF1E1E1E; do
  IFS=: read -r name bg fg <<< "$skin"; d=$T/skins/$name
  mkdir -p "$d/res/values"
  echo "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$PKG.skin.$name\"/>" > "$d/AndroidManifest.xml"
  echo "<resources><color name=\"color_content_bg\">$bg</color><color name=\"color_font_default\">$fg</color></resources>" > "$d/res/values/colors.xml"
  aapt2 compile --dir "$d/res" -o "$d/res.zip"
  aapt2 link -o "$T/skins/assets/skin/skin_$name.apk" -I "$T/android-sdk/android-all-14.jar" --manifest "$d/AndroidManifest.xml" "$d/res.zip"
done
ASSETS+=(-A "$T/skins/assets")
G=$T/src-included
rm -f "$T/resources.ap_"
status=0
aapt2 link -o "$T/resources.ap_" -I "$T/android-sdk/android-all-14.jar" --manifest $MANIFEST \
  --auto-add-overlay "${OVERLAYS[@]}" -R "$T/aapt2/app.zip" "${ASSETS[@]}" --java "$G" \
  > "$T/aapt2/link.log" 2>&1 || status=$?
grep -v 'Unknown chunk type' "$T/aapt2/link.log" >&2 || true
[ "$status" = 0 ] || { echo "aapt2 link failed" >&2; exit 1; }
# each AAR package gets an R whose nested classes extend the app's (not 2 MB --extra-packages copies)
R_APP=$G/${PKG//.//}/R.java
sed -i 's/^  public static final class \([a-z_]*\) {/  public static class \1 {/' "$R_APP"
TYPES=$(sed -n 's/^  public static class \([a-z_]*\) {/\1/p' "$R_APP")
[ -n "$TYPES" ] || exit 1
for p in $(printf '%s\n' "${PKGS[@]}" | sed '/^$/d' | grep -vxF "$PKG" | sort -u); do
  mkdir -p "$G/${p//.//}"
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$G/${p//.//}/R.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOP
echo "android-prepare: ${#AARS[@]} AARs"
