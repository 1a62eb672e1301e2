#!/bin/bash
# Recomputes out-list.txt: starts from an empty list (or the list given), compiles, moves every file with an error
# (and, by outlist_closure.py, every file that imports one) onto the list, and repeats until the build compiles.
# Usage: tools/outlist-update.sh [START_LIST]   (run from the repo root on a clean tree; takes 10-30 minutes)
set -u
REPO=$(cd "$(dirname "$0")/.." && pwd); export REPO
OUT=$REPO/out-list.txt; BD=$REPO/target/outlist
if [ $# -gt 0 ]; then cp "$1" "$OUT"; else : > "$OUT"; fi
cd "$REPO"
for i in $(seq 1 25); do
  rm -rf "$BD/classes" "$BD/kotlin-ic" "$BD/maven-status"
  mvn -o -B -Dbuild.dir="$BD" compile > "$BD.log" 2>&1
  if grep -q "BUILD SUCCESS" "$BD.log"; then echo "iteration $i: compiles, $(grep -c . "$OUT") files out"; exit 0; fi
  bad=$( { grep -oE "^\[ERROR\] file://$BD/src/[^:]+" "$BD.log" | sed "s|.*$BD/src/||"; grep -oE "^\[ERROR\] $BD/src/[^:]+\.java" "$BD.log" | sed "s|.*$BD/src/||"; } | sort -u)
  if [ -z "$bad" ]; then echo "iteration $i: fails outside src/main/java, see $BD.log"; exit 1; fi
  echo "iteration $i: $(echo "$bad" | grep -c .) files out"
  { cat "$OUT"; echo "$bad"; } | grep . | sort -u > "$OUT.tmp" && mv "$OUT.tmp" "$OUT"
  python3 "$REPO/tools/outlist_closure.py" "$OUT" > /dev/null
done
exit 1
