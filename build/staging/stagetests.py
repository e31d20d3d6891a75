#!/usr/bin/env python3
"""Exclude test files that fail to compile (they use staged-out classes). usage: stagetests.py <repo>"""
import re, subprocess, sys, os
repo=sys.argv[1]; pom=os.path.join(repo,'pom.xml')
def rd():
    s=open(pom).read(); m=re.search(r'<!-- BEGIN staged-out tests -->\n(.*?)\s*<!-- END staged-out tests -->',s,re.S)
    return set(re.findall(r'<exclude>([^<]+)</exclude>',m.group(1)))
def wr(ex):
    s=open(pom).read(); body=''.join(f'                    <exclude>{e}</exclude>\n' for e in sorted(ex))
    s=re.sub(r'(<!-- BEGIN staged-out tests -->\n).*?(                    <!-- END staged-out tests -->)',lambda m:m.group(1)+body+m.group(2),s,flags=re.S)
    open(pom,'w').write(s)
for it in range(8):
    r=subprocess.run(['mvn','-B','-o','clean','test-compile'],cwd=repo,capture_output=True,text=True)
    out=r.stdout+r.stderr; open('/tmp/stagetests-last.log','w').write(out)
    if r.returncode==0: print('GREEN; tests excluded',len(rd())); break
    bad=set(re.findall(r'staged-test/([^\s:]+\.(?:kt|java))',out))-rd()
    if not bad: print('failed without test-file errors; see /tmp/stagetests-last.log'); break
    wr(rd()|bad); print('excluded tests +',sorted(bad))
