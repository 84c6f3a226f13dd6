#!/usr/bin/env python3
# TEMPORARY (goes with the compile excludes): recomputes the pom's list of source files that do
# not compile yet. Starts from an empty list (or the current one with --keep) and adds every file
# javac reports, until the rest compiles.
import re, subprocess, sys, os
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
POM = 'pom.xml'
START, END = '<!-- TEMPORARY: files that do not compile yet. This list must end empty. -->', '</excludes>'
def write(ex):
    t = open(POM).read()
    a = t.index(START) + len(START)
    b = t.index(END, a)
    body = '\n          <excludes>\n' + ''.join(f'            <exclude>{e}</exclude>\n' for e in sorted(ex)) + '          '
    open(POM, 'w').write(t[:a] + body + t[b:])
def current():
    t = open(POM).read()
    a = t.index(START); b = t.index(END, a)
    return set(re.findall(r'<exclude>(.*?)</exclude>', t[a:b]))
ex = current() if '--keep' in sys.argv else set()
roots = ['src/main/java']
while True:
    write(ex)
    r = subprocess.run(['mvn', '-q', '-B', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set()
    for m in re.finditer(r'ERROR\] (/\S+?\.java):', out):
        p = m.group(1)
        for root in roots:
            i = p.find('/' + root + '/')
            if i >= 0:
                bad.add(p[i + len(root) + 2:].replace('$', '?'))
    new = bad - ex
    print(f'{len(ex)} excluded, {len(new)} more failing', flush=True)
    if r.returncode == 0:
        break
    if not new:
        print(out[-3000:]); sys.exit(1)
    ex |= new
