#!/bin/bash
# Android build steps that Maven has no plugin for (called from maven-antrun-plugin).
#   android.sh unpack FILES_DIR DEST_DIR [SKIP_DIR]
#       unzip each FILES_DIR/*.aar (except those also in SKIP_DIR) into DEST_DIR/<file name without .aar>/
#   android.sh aapt BASEDIR TARGETDIR APP_PACKAGE FRAMEWORK_RES_APK
#       run Debian's aapt (v1) over src/main/res + every unpacked AAR's res/, writing
#         TARGETDIR/generated-sources/r/**/R.java  (R for the app package and each AAR package with resources)
#         TARGETDIR/android/resources.ap_         (compiled resources apk for Robolectric)
#         TARGETDIR/android/R.txt
set -euo pipefail

unpack() {
  local src=$1 dest=$2 skip=${3:-}
  mkdir -p "$dest"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    # test scope: skip AARs that are on the main class path already
    if [ -n "$skip" ] && [ -e "$skip/$(basename "$f")" ]; then continue; fi
    local d="$dest/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$f")
      fix_res "$d/res"
    fi
  done
}

# Resources written for aapt2 (AARs, and the app's own): rewrite the few constructs that aapt v1 rejects:
#  - <id name="x"/>                      ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr name="android:foo" format=..> ->  format dropped              ("Attribute "android:foo" has already been defined")
#  - layouts: "@id/x" used before "@+id/x" declares it          ("No resource found that matches the given name")
fix_res() {
  local r=$1
  [ -d "$r" ] || return 0
  find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*>)}{ my $t=$1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;
  '
  #  - forward references "@id/x" to ids declared later with "@+id/x" (aapt2 allows them) -> "@+id/x"
  find "$r" -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

run_aapt() {
  local BASE=$1 T=$2 PKG=$3 FW=$4
  local AARS="$T/aars/main" GEN="$T/generated-sources/r" OUT="$T/android"
  # up to date? (nothing in res/, the manifest, this script or the unpacked AARs is newer than the apk)
  if [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$AARS" "$0" -newer "$OUT/resources.ap_" -print -quit)" ]; then
    echo "aapt: resources up to date"; return 0
  fi
  rm -rf "$GEN"; mkdir -p "$GEN" "$OUT"
  # aapt v1 knows no res/navigation (aapt2 only): compile the app's res from a copy in which
  # navigation*/ graphs are xml*/ files and @navigation/ references are @xml/; R.navigation is added below
  local APPRES="$OUT/res-app" NAVS=() nd f q
  rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
  for nd in "$APPRES"/navigation*; do
    [ -d "$nd" ] || continue
    q=${nd#"$APPRES"/navigation}
    mkdir -p "$APPRES/xml$q"
    for f in "$nd"/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$APPRES/xml$q/"; done
    rmdir "$nd"
  done
  { grep -rl '@navigation/' "$APPRES" || true; } | xargs -r perl -pi -e 's{\@navigation/}{\@xml/}g'
  fix_res "$APPRES"
  local RES_ARGS=(-S "$APPRES")   # app resources first: highest priority
  local PKGS=() d p
  for d in "$AARS"/*/; do
    d=${d%/}
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
  local EXTRA
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
  local ASSET_ARGS=()
  [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
  echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs; extra R packages: $EXTRA"
  aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
    -I "$FW" \
    -J "$GEN" \
    --extra-packages "$EXTRA" \
    --output-text-symbols "$OUT" \
    -F "$OUT/resources.ap_"
  # every library R repeats the app's R (about 2 MB each): make the app R's inner classes open and let each
  # library R's inner classes extend them, so javac reads one copy (library bytecode resolves the fields by getstatic)
  local APPR="$GEN/${PKG//.//}/R.java" LR CLASSES
  perl -pi -e 's/^(    public static) final (class \w+ \{)/$1 $2/' "$APPR"
  CLASSES=$(grep -oP '^    public static class \K\w+' "$APPR")
  for LR in $(find "$GEN" -name R.java ! -path "$APPR"); do
    p=$(grep -oP '^package \K[\w.]+' "$LR")
    { echo "package $p;"; echo "public final class R {"
      for c in $CLASSES; do echo "    public static final class $c extends $PKG.R.$c {}"; done
      echo "}"; } > "$LR"
  done
  if [ ${#NAVS[@]} -gt 0 ]; then
    local RJ="$GEN/${PKG//.//}/R.java" NAVCLASS=$'    public static final class navigation {\n' n
    for n in $(printf '%s\n' "${NAVS[@]}" | sort -u); do
      NAVCLASS+="        public static final int $n = R.xml.$n;"$'\n'
    done
    NAVCLASS+=$'    }\n'
    NAVCLASS="$NAVCLASS" perl -0pi -e 's/\}\s*\z/$ENV{NAVCLASS}}\n/' "$RJ"
  fi
}

cmd=$1; shift
case "$cmd" in
  unpack) unpack "$@" ;;
  aapt) run_aapt "$@" ;;
  *) echo "unknown command $cmd" >&2; exit 2 ;;
esac
