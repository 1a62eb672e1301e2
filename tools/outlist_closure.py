import os,re,sys
# Extends an out list with every file that imports (or, in its package, names) a class of a file already on it.
# usage: outlist_closure.py OUTLIST   (REPO: repo root, default the current directory)
root=os.environ.get('REPO','.')+'/src/main/java'
out=set(l.strip() for l in open(sys.argv[1]) if l.strip())
files=[]
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith(('.kt','.java')): files.append(os.path.relpath(os.path.join(d,f),root))
info={}
decl=re.compile(r'^(?:(?:public|private|internal|protected|abstract|open|final|data|sealed|enum|annotation|inline|value|fun|static)\s+)*(?:class|interface|object|typealias|enum class|@interface)\s+`?(\w+)',re.M)
kfun=re.compile(r'^(?:(?:inline|private|internal|public)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)\s*\(',re.M)
kval=re.compile(r'^(?:(?:private|internal|public|const)\s+)*va[lr]\s+(?:[\w.<>?]+\.)?(\w+)',re.M)
owner={}
for f in files:
    s=open(os.path.join(root,f),encoding='utf-8',errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.`]+)',s,re.M); pkg=m.group(1).replace('`','') if m else ''
    names=set(decl.findall(s))
    if f.endswith('.kt'):
        names|=set(kfun.findall(s))|set(kval.findall(s))
    else:
        names.add(os.path.basename(f)[:-5])
    imps=set(x.replace('`','') for x in re.findall(r'^\s*import\s+(?:static\s+)?([\w.`]+)',s,re.M))
    words=set(re.findall(r'\b[A-Z]\w*\b',s))
    info[f]=(pkg,names,imps,words)
    for n in names: owner.setdefault(pkg+'.'+n,set()).add(f)
bypkg={}
for f,(pkg,names,_,_) in info.items():
    for n in names:
        if n[:1].isupper(): bypkg.setdefault(pkg,{}).setdefault(n,set()).add(f)
changed=True
while changed:
    changed=False
    for f,(pkg,names,imps,words) in info.items():
        if f in out: continue
        bad=False
        for i in imps:
            parts=i.split('.')
            for k in range(len(parts),1,-1):
                fs=owner.get('.'.join(parts[:k]))
                if fs:
                    if fs & out and not (fs - out): bad=True
                    break
            if bad: break
        if not bad:
            for n,fs in bypkg.get(pkg,{}).items():
                if n in words and f not in fs and fs <= out: bad=True; break
        if bad: out.add(f); changed=True
open(sys.argv[1],'w').write('\n'.join(sorted(out))+'\n')
print(len(out))
