#!/usr/bin/env python3
"""Iteratively exclude files that fail to compile. usage: stage.py <repo> [maxiter]"""
import re, subprocess, sys, os
repo=sys.argv[1]; maxit=int(sys.argv[2]) if len(sys.argv)>2 else 30
pom=os.path.join(repo,'pom.xml')
def read_list():
    s=open(pom).read()
    m=re.search(r'<!-- BEGIN staged-out list -->\n(.*?)\s*<!-- END staged-out list -->',s,re.S)
    return set(re.findall(r'<exclude>([^<]+)</exclude>',m.group(1)))
def write_list(ex):
    s=open(pom).read()
    body=''.join(f'                    <exclude>{e}</exclude>\n' for e in sorted(ex))
    s=re.sub(r'(<!-- BEGIN staged-out list -->\n).*?(\s*<!-- END staged-out list -->)',lambda m:m.group(1)+body+m.group(2).lstrip('\n').rjust(0),s,flags=re.S)
    open(pom,'w').write(s)
for it in range(maxit):
    ex=read_list()
    r=subprocess.run(['mvn','-B','-o','clean','compile'],cwd=repo,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('/tmp/stage-last.log','w').write(out)
    if r.returncode==0:
        print('GREEN after',it,'iterations; excluded',len(ex)); break
    bad=set(re.findall(r'^\[ERROR\] \S*staged-src/(\S+?\.(?:kt|java))[:\[]',out,re.M))-ex
    if not bad:
        bad=set(re.findall(r'staged-src/([^\s:]+\.(?:kt|java))',out))-ex
    if not bad:
        print('failed without file errors; see /tmp/stage-last.log'); break
    ex|=bad; write_list(ex)
    print('iter',it,'excluded +',len(bad),'total',len(ex),flush=True)
