#!/usr/bin/env bash
# usage: allin.sh <worktree>  -> builds with an EMPTY staged-out list (all files in), prints Kotlin error counts per file,
# full log in /tmp/allin-<name>.log; restores pom.xml afterwards.
wt=$1; name=$(basename $wt); cd $wt || exit 1
cp pom.xml /tmp/allin-$name.pom
python3 - "$wt/pom.xml" <<'PY'
import re,sys
p=sys.argv[1]; s=open(p).read()
s=re.sub(r'(<!-- BEGIN staged-out list -->\n).*?(                    <!-- END staged-out list -->)',lambda m:m.group(1)+m.group(2),s,flags=re.S)
open(p,'w').write(s)
PY
mvn -B -o -q clean compile > /tmp/allin-$name.log 2>&1
cp /tmp/allin-$name.pom pom.xml
grep -E "^\[ERROR\] \S*staged-src/\S+: \(" /tmp/allin-$name.log | grep -oE "staged-src/[^:]+" | sed 's|staged-src/||' | sort | uniq -c | sort -rn
