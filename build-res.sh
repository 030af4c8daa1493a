#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (their classes into target/classes, test-only ones into target/test-classes) and makes R and
# target/resources.ap_ with Debian's aapt.
set -e
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=()
pkgs=()
for a in $t/aar/test/*.aar; do
    n=$(basename "$a" .aar)
    d=$t/aar/x/$n
    unzip -qo "$a" -d "$d"
    if [ -e "$t/aar/main/$n.aar" ]; then
        out=$t/classes
        [ -d "$d/res" ] && res+=(-S "$d/res")
        [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    else
        out=$t/test-classes
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
