#!/usr/bin/env bash
# Copies the sources that the build compiles into one tree: every file under src/main/java except
# those named in left-out.txt (one path a line, then its reason), plus stubs/android.
#   sources.sh <project dir> <output dir>
set -euo pipefail
ROOT=$1 OUT=$2
rm -rf "$OUT" && mkdir -p "$OUT"
sed -n 's/^\(src\/main\/java\/[^ 	]*\).*/\1/p' "$ROOT/left-out.txt" | sort -u > "$OUT.excluded"
(cd "$ROOT/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' | sort) \
  | comm -23 - "$OUT.excluded" | while read -r f; do
    mkdir -p "$OUT/$(dirname "${f#src/main/java/}")"
    cp "$ROOT/$f" "$OUT/${f#src/main/java/}"
  done
[ -d "$ROOT/stubs/android" ] && cp -r "$ROOT/stubs/android/." "$OUT/"
echo "sources: $(find "$OUT" -type f | wc -l) files, $(wc -l < "$OUT.excluded") left out"
