#!/usr/bin/env bash
# Build step: compiles the stand-in native hand evaluator stubs/omp/omp.c into
# <buildDir>/native/libomp.so, which NativePokerHandComboEvaluator loads with System.loadLibrary("omp").
# Tests and runs need -Djava.library.path=<buildDir>/native. Usage: build/native.sh [buildDir]
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p "$T/native"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
if [ ! -f "$T/native/libomp.so" ] || [ stubs/omp/omp.c -nt "$T/native/libomp.so" ]; then
  gcc -O2 -shared -fPIC -Wall -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libomp.so" stubs/omp/omp.c
fi
