#!/usr/bin/env bash
# Compiles every file of the tree (the exclusion list emptied) and prints the remaining
# errors per file and their total. Never fails: it is a report, not a gate.
cd "$(dirname "$0")/.."
out=${BUILD_DIR:-target/all}
log=$out/compile.log
mkdir -p "$out"
mvn -B -Pall -Dbuild.dir="$(cd "$out" && pwd)" compile > "$log" 2>&1
if grep -q 'kotlin-maven-plugin.*Compilation failure' "$log"; then
  # Kotlin stopped the build: let javac report on the Java files too
  mvn -B -Pall -Dbuild.dir="$(cd "$out" && pwd)" compiler:compile >> "$log" 2>&1
fi
grep -E '^\[ERROR\] /.*staged-src/' "$log" | sed -E 's#^\[ERROR\] .*staged-src/([^:]*):.*#\1#' | sort -u > $out/errors.tmp
grep -E '^\[ERROR\] /.*staged-src/' "$log" | sort -u | sed -E 's#^\[ERROR\] .*staged-src/([^:]*):.*#\1#' |
  sort | uniq -c | sort -rn
echo "total: $(grep -E '^\[ERROR\] /.*staged-src/' "$log" | sort -u | wc -l) errors in $(wc -l < $out/errors.tmp) files (log: $log)"
rm -f $out/errors.tmp
exit 0
