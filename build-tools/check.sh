#!/usr/bin/env bash
# Developer check: compiles every source (src/main/java and stubs/, the pom's excludes ignored)
# with a fresh R, in a private folder, so several people can check at once without Maven.
# Needs one `mvn generate-sources` first (unpacked AARs, class path). Prints javac's errors,
# only those in files under the given path prefixes if any are given, and their count.
#   bash build-tools/check.sh [src/main/java/com/ag ...]
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=target T=$(mktemp -d /tmp/check.XXXXXX)
trap '[ -n "${KEEP:-}" ] && cp "$T/javac.log" "$KEEP"; rm -rf "$T"' EXIT
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
res=(-S src/main/res); for d in "$OUT"/aar/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
pkgs=$(cat "$OUT/aapt-pkgs.txt")
mkdir -p "$T/gen" "$T/classes"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -S "$OUT/aapt-extra/res" \
  -I "$FW" -J "$T/gen" --extra-packages "$pkgs" >"$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
for p in com/tw/sylero com/brabelor/library; do
  sed "s/^public final class R {/public final class R2 {/" "$T/gen/$p/R.java" > "$T/gen/$p/R2.java"; done
{ find src/main/java stubs -name '*.java' 2>/dev/null; find "$T/gen" -name '*.java'; } > "$T/sources.txt"
cp="$OUT/aar-classes:$(cat "$OUT/test-classpath.txt")"
javac --release 17 -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d "$T/classes" -cp "$cp" @"$T/sources.txt" > "$T/javac.log" 2>&1
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | sed 's#/*$##; s#^\./##' | paste -sd'|')
  awk -v pat="^($pat)" '/^[^ ].*\.java:[0-9]+: (error|warning)/{keep = ($0 ~ pat)} keep' "$T/javac.log"
else cat "$T/javac.log"; fi | tee "$T/shown.log" | head -c 200000
echo "errors shown: $(grep -cE '\.java:[0-9]+: error' "$T/shown.log"); errors in all: $(grep -cE '\.java:[0-9]+: error' "$T/javac.log")"
